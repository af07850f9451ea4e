/*
 * Item parsed with fastjson; each field maps to the JSON key of the same name.
 */
package com.norlaro.cfxfzbpjpf.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Card {
    @JSONField(name = "id")
    public String id; // 内容id
    @JSONField(name = "title")
    public String title;// 内容标题
    @JSONField(name = "desc")
    public String desc;// 内容描述
}
