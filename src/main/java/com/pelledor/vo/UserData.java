/*
 * Public-field record of a user's id, type, name, image and contact details.
 */
package com.pelledor.vo;

public class UserData extends BaseData {
	public int userId;
	public int type;
	public String userName;
	public String userImage;
	public String email;
	public String phoneNumber;
}
