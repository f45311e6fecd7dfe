<?xml version="1.0" encoding="utf-8"?>
<Questions>
  <AD_CD_QuestionList>
    <TotalCount>1</TotalCount>
    <LastPage>true</LastPage>
  </AD_CD_QuestionList>
  <Asked_CD_Question>
    <quest_id>3051</quest_id>
    <cat_id>13</cat_id>
    <ask_for>Child</ask_for>
    <ask_age>3</ask_age>
    <ask_weight>14</ask_weight>
    <ask_height>95</ask_height>
    <ask_gender>Male</ask_gender>
    <quest_brief>Persistent cough for two weeks</quest_brief>
    <asked_on>2024-05-14, 10:30:00</asked_on>
    <tbltype>Par_OD</tbltype>
    <ask_by_name>R. Menon</ask_by_name>
    <ask_by_image>noimage</ask_by_image>
    <quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</quest_detail>
    <ask_by_profession>Parent</ask_by_profession>
    <quest_file></quest_file>
    <video_file></video_file>
    <viewcnt>12</viewcnt>
    <comments_count>1</comments_count>
  </Asked_CD_Question>
</Questions>
