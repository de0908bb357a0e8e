package com.pritania.entity;

public class DrawResultItemBean {
}
