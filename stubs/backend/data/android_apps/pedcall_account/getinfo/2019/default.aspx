<?xml version="1.0" encoding="utf-8"?>
<GetInfo>
  <Sucess>True</Sucess>
  <UserProfileID>5120</UserProfileID>
  <UserTitle>Dr.</UserTitle>
  <UserName>Demo User</UserName>
  <UserPassword></UserPassword>
  <UserEmail>${uid}</UserEmail>
  <UserMobile>9800000000</UserMobile>
  <UserSpecialization>Pediatrics</UserSpecialization>
  <UserAddress>12 Hill Road</UserAddress>
  <UserCity>Pune</UserCity>
  <UserPIN>411001</UserPIN>
  <UserCountry>India</UserCountry>
  <UserCountryCode>91</UserCountryCode>
  <UserDOB>1985-02-11</UserDOB>
  <UserMobileVerify>True</UserMobileVerify>
  <UserEmailVerify>True</UserEmailVerify>
  <UserProfileImage>noimage</UserProfileImage>
  <UserParent>False</UserParent>
  <UserTable>Doctor</UserTable>
  <UserVaccineProfile></UserVaccineProfile>
  <UserProfession>Doctor</UserProfession>
  <UserState>Maharashtra</UserState>
  <UserDocRegNO>MH-12345</UserDocRegNO>
  <image_data></image_data>
  <FirstName>Demo</FirstName>
  <LastName>User</LastName>
</GetInfo>
