<?xml version="1.0" encoding="utf-8"?>
<UpdateProfile>
  <Sucess>True</Sucess>
  <UserProfileID>5120</UserProfileID>
  <UserSpeciality>${speciality}</UserSpeciality>
  <UserProfession>${profession_spin}</UserProfession>
  <UserDocRegNO>${docregno}</UserDocRegNO>
  <Message>Your profile has been updated.</Message>
</UpdateProfile>
