package com.brarevio.api.components;

/*
 * 所有组件的共同特征
 *
 * 1、和具体表现层无关的实现模式
 * 2、都从SDK引用开始
 */
public interface IBNComponent {
}
