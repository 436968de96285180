/*
 * Contract for adapters holding item lists: replace, append, read all, read by position, or find
 * by a Long id.
 */
package com.quavanor.mobile.adapter;

import java.util.List;

/**
 * 列表数据的存取
 */
public interface IAdapter<T> {

    void setListData(List<T> data);

    void addListData(List<T> data);

    List<T> getListData();

    T getData(int position);

    T getItemById(Long id);
}
