package com.pritania.entity;

public class TakeFragmentBean {
}
