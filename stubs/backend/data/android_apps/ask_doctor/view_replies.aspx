<?xml version="1.0" encoding="utf-8"?>
<ViewReplies>
  <AD_AnsRepliesList>
    <TotalCount>0</TotalCount>
    <LastPage>True</LastPage>
  </AD_AnsRepliesList>
</ViewReplies>
