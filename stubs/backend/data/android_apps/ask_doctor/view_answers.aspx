<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <AD_AnswersList>
    <TotalCount>2</TotalCount>
    <LastPage>true</LastPage>
  </AD_AnswersList>
  <Asked_CD_Answer>
    <ans_id>801</ans_id>
    <quest_id>3051</quest_id>
    <answer>A chest X-ray is not needed at first. Try a bronchodilator trial and review in two weeks.</answer>
    <answer_by>doctor@example.com</answer_by>
    <answer_on>2024-05-14, 11:00:00</answer_on>
    <answer_noti>0</answer_noti>
    <reply_count>1</reply_count>
    <replies_count>1</replies_count>
    <answer_by_name>Dr. Asha Rao</answer_by_name>
    <answer_by_image>noimage</answer_by_image>
    <answer_by_profession>Pediatrician</answer_by_profession>
  </Asked_CD_Answer>
  <Asked_CD_Answer>
    <ans_id>802</ans_id>
    <quest_id>3051</quest_id>
    <answer>Check for a history of atopy and exposure to smoke.</answer>
    <answer_by>doctor2@example.com</answer_by>
    <answer_on>2024-05-14, 13:20:00</answer_on>
    <answer_noti>0</answer_noti>
    <reply_count>0</reply_count>
    <replies_count>0</replies_count>
    <answer_by_name>Dr. P. Iyer</answer_by_name>
    <answer_by_image>noimage</answer_by_image>
    <answer_by_profession>Pediatric Pulmonologist</answer_by_profession>
  </Asked_CD_Answer>
</Answers>
