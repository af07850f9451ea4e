package com.norlaro.cfxfzbpjpf.model;

/**
 * Category with an id and a name.
 */
public class Category {
    @b.a.a.n.b_2(name = "id")
    public String id;// 栏目id
    @b.a.a.n.b_2(alternateNames = {"title"}, name = "name")
    public String name;// 栏目名
}
