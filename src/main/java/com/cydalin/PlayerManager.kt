/*
 * Hands back a talk controller bound to the given source; each call makes a new one.
 */
package com.cydalin

import com.cydalin.stream.controller.IIntercomController
import com.cydalin.stream.controller.IntercomController
import com.cydalin.stream.source.IntercomSource

/** Makes the player's controllers. */
object PlayerManager {
    fun intercom(source: IntercomSource): IIntercomController = IntercomController(source)
}
