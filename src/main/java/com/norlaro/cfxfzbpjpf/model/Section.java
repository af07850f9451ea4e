/*
 * Section parsed with fastjson from snake_case keys, holding a text title plus text and image card
 * lists.
 */
package com.norlaro.cfxfzbpjpf.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Section {
    @JSONField(name = "text_title")
    public String textTitle; //文本内容 标题
    @JSONField(name = "text_data")
    public List<Card> textData; //文本内容 内容信息
    @JSONField(name = "img_data")
    public List<Card> imgData; //图片内容 内容信息
}
