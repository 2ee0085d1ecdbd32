package com.galtetec.rjutv.ad;

// 广告关闭事件，不携带参数
public class AdCloseEvent {
}
