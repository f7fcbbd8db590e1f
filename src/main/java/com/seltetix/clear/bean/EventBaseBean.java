/*
 * Holds a single Object-typed value; callers must cast what getList returns.
 */
package com.seltetix.clear.bean;

public class EventBaseBean {

    private Object list;

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

}
