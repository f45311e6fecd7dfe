<?xml version="1.0" encoding="utf-8"?>
<Questions>
  <AD_CD_QuestionList>
    <TotalCount>1</TotalCount>
    <LastPage>true</LastPage>
  </AD_CD_QuestionList>
  <Asked_CD_Question>
    <quest_id>3051</quest_id>
    <cat_id>3</cat_id>
    <ask_for>Child</ask_for>
    <ask_age>3</ask_age>
    <ask_weight>14</ask_weight>
    <ask_height>95</ask_height>
    <ask_gender>Male</ask_gender>
    <quest_brief>Persistent cough for two weeks</quest_brief>
    <asked_on>2024-05-14, 10:30:00</asked_on>
    <tbltype>Doc_CD</tbltype>
    <quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</quest_detail>
    <ask_by>user@example.com</ask_by>
    <ask_by_name>Dr. Asha Rao</ask_by_name>
    <ask_by_image>noimage</ask_by_image>
    <ask_by_profession>Pediatrician</ask_by_profession>
    <viewcnt>12</viewcnt>
    <prev_quest_id>0</prev_quest_id>
    <next_quest_id>0</next_quest_id>
    <quest_file></quest_file>
    <video_file></video_file>
    <ans_count>1</ans_count>
    <thread_quest_id>0</thread_quest_id>
    <thread_quest_detail></thread_quest_detail>
    <thread_quest_file></thread_quest_file>
    <thread_video_file></thread_video_file>
    <thread_ask_on></thread_ask_on>
    <thread_ans_id>0</thread_ans_id>
    <thread_answer></thread_answer>
    <thread_ans_by_name></thread_ans_by_name>
    <thread_ans_by_image></thread_ans_by_image>
    <thread_ans_by_profession></thread_ans_by_profession>
    <thread_ans_on></thread_ans_on>
    <thread_prev_quest_id>0</thread_prev_quest_id>
  </Asked_CD_Question>
</Questions>
