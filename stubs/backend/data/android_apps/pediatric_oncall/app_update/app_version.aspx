<?xml version="1.0" encoding="utf-8"?>
<AppVersions>
  <Version>
    <appname>drugs</appname>
    <versionno>1</versionno>
    <versionid>1</versionid>
    <onlineversion>1</onlineversion>
    <status>1</status>
  </Version>
</AppVersions>
