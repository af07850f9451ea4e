package com.norlaro.cfxfzbpjpf.model;

/**
 * Content item with an id, a title and a description.
 */
public class Card {
    @b.a.a.n.b_2(name = "id")
    public String id; // 内容id
    @b.a.a.n.b_2(name = "title")
    public String title;// 内容标题
    @b.a.a.n.b_2(name = "desc")
    public String desc;// 内容描述
}
