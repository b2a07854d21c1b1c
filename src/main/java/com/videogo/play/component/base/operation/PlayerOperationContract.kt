/*
 * Groups two empty, type-parameterized interfaces: an operation view and presenter.
 */
package com.videogo.play.component.base.operation

interface PlayerOperationContract {

    interface OperationView<IV, OP>

    interface OperationPresenter<IP>
}
