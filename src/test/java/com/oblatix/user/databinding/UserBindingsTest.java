/*
 * Checks that each listed generated view binding can inflate its layout through its static
 * inflate(LayoutInflater) and then bind the resulting root again through its static bind(View).
 * bind looks up the binding's views by id, so a layout that lacks one of them makes the call
 * throw, wrapped by reflection.
 */
package com.oblatix.user.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.oblatix.R;
import com.oblatix.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserBindingsTest {

    @Test
    public void eachBindingInflatesAndBindsItsLayout() throws Exception {
        // The application context is wrapped in R.style.AppTheme so that theme attributes
        // referenced by the layouts resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(AppHost.context(), R.style.AppTheme));
        Class<?>[] bindings = {ActivityAccountBindBinding.class, ActivityAreaSelectBinding.class,
                ActivityAreaSelectItemBinding.class, ActivityAreaSelectTitleItemBinding.class, ActivityAutoLoginBinding.class,
                ActivityChangeCountryNoticeBinding.class, ActivityChangeEmailBinding.class, ActivityChangePasswordBinding.class,
                ActivityVerifyCodeBinding.class, ActivityVerifyCodeTerminalBinding.class, AreaListItemBinding.class,
                BaseVerifyCodeLayoutBinding.class, DialogTerminalsBindVerifyCodeBinding.class,
                FragmentBiometricsLoginBinding.class, InputLoginPageBinding.class, ItemAccountAddBinding.class,
                ItemAccountListBinding.class, ItemTerminalListBinding.class, LayoutAccountSelectBinding.class};
        for (Class<?> type : bindings) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            ViewBinding again = (ViewBinding) type.getMethod("bind", View.class).invoke(null, root);
            // The class name is the assertion message, so a failure names the binding.
            assertNotNull(type.getSimpleName(), again.getRoot());
        }
    }
}
