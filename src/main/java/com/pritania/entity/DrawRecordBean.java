package com.pritania.entity;

public class DrawRecordBean {
}
