package com.qualanex.ediet.general.utils

// One account of a multi-user login: display name, image, email, custom id and user id.
class UserListModel(var name: String, var image: String, var email: String, var customId: String, var id: String)
