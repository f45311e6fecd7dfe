<?xml version="1.0" encoding="utf-8"?>
<UpdateProfile>
  <Sucess>True</Sucess>
  <UserProfileID>5120</UserProfileID>
  <UserAddress>${address}</UserAddress>
  <UserCity>${city}</UserCity>
  <UserPIN>${pin}</UserPIN>
  <UserCountry>${country}</UserCountry>
  <UserState>${post_state}</UserState>
  <Message>Your profile has been updated.</Message>
</UpdateProfile>
