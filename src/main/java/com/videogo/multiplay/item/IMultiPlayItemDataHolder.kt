package com.videogo.multiplay.item

/** The data of one grid window's camera. */
interface IMultiPlayItemDataHolder
