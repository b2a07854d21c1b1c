package com.cydalin.stream.listener

/** Extra data a stream carries beside the picture. */
class PlayAdditionalInfo
