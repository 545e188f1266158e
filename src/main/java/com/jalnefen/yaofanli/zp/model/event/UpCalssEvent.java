package com.jalnefen.yaofanli.zp.model.event;

/**
 * 会员等级变化后刷新妈妈VIP页面
 */
public class UpCalssEvent {
}
