/*
 * Column parsed with fastjson; name is read from "name" or, as an alternate, "title".
 */
package com.norlaro.cfxfzbpjpf.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Category {
    @JSONField(name = "id")
    public String id;// 栏目id
    @JSONField(alternateNames = {"title"}, name = "name")
    public String name;// 栏目名
}
