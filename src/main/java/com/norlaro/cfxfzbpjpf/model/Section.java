package com.norlaro.cfxfzbpjpf.model;

import java.util.List;

/**
 * Section holding a text title and two lists of cards.
 */
public class Section {
    @b.a.a.n.b_2(name = "text_title")
    public String textTitle; //文本内容 标题
    @b.a.a.n.b_2(name = "text_data")
    public List<Card> textData; //文本内容 内容信息
    @b.a.a.n.b_2(name = "img_data")
    public List<Card> imgData; //图片内容 内容信息
}
