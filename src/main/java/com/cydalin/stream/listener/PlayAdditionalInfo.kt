package com.cydalin.stream.listener

/** Extra data a stream carries beside the picture: a device message's type and its JSON content. */
class PlayAdditionalInfo(val type: Int, val content: String?)
