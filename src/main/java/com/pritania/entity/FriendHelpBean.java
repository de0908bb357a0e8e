package com.pritania.entity;

public class FriendHelpBean {
}
