<?xml version="1.0" encoding="utf-8"?>
<ViewReplies>
  <AD_AnsRepliesList>
    <TotalCount>2</TotalCount>
    <LastPage>True</LastPage>
  </AD_AnsRepliesList>
  <Asked_CD_Reply>
    <reply_id>501</reply_id>
    <reply>Thank you, the advice on spacer use helped.</reply>
    <reply_by>parent@example.com</reply_by>
    <reply_on>2024-05-14, 12:10:00</reply_on>
    <reply_by_name>R. Menon</reply_by_name>
    <reply_by_image>no_image.png</reply_by_image>
    <reply_by_profession>Parent</reply_by_profession>
  </Asked_CD_Reply>
  <Asked_CD_Reply>
    <reply_id>502</reply_id>
    <reply>Please review again after two weeks of treatment.</reply>
    <reply_by>doctor@example.com</reply_by>
    <reply_on>2024-05-14, 15:45:00</reply_on>
    <reply_by_name>Dr. Asha Rao</reply_by_name>
    <reply_by_image>no_image.png</reply_by_image>
    <reply_by_profession>Pediatrician</reply_by_profession>
  </Asked_CD_Reply>
</ViewReplies>
