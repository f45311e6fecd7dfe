<?xml version="1.0" encoding="utf-8"?>
<KeyDetails>
  <KeyStatus>false</KeyStatus>
  <KeyValidity></KeyValidity>
  <KeyCode>${keys}</KeyCode>
  <Sucess>false</Sucess>
  <PortraitBanner></PortraitBanner>
  <LandscapeBanner></LandscapeBanner>
  <PortraitBannerCode></PortraitBannerCode>
  <LandscapeBannerCode></LandscapeBannerCode>
  <BannerClick></BannerClick>
  <BannerURL></BannerURL>
  <BannerURLIn></BannerURLIn>
  <Sections></Sections>
  <DrugIndexFunction></DrugIndexFunction>
  <MediCalcFunction></MediCalcFunction>
  <Message>This activation code is not valid.</Message>
</KeyDetails>
