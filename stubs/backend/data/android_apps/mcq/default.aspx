<?xml version="1.0" encoding="utf-8"?>
<MCQ>
  <MCQCat>
    <cat_id>1</cat_id>
    <difficulty>2</difficulty>
    <user_count>120</user_count>
  </MCQCat>
  <MCQAnswer>
    <uans_id>1</uans_id>
    <answer_cat_id>1</answer_cat_id>
    <quest_id>11</quest_id>
    <uans>2</uans>
    <time_spent>00:09:20</time_spent>
    <ans_quiz_by>${email}</ans_quiz_by>
    <submitdate>2024-05-10 09:00:00</submitdate>
    <correctans>2</correctans>
    <userans>2</userans>
  </MCQAnswer>
  <MCQTrack>
    <track_id>1</track_id>
    <track_cat_id>1</track_cat_id>
    <track_quiz_by>${email}</track_quiz_by>
    <attemptcount>1</attemptcount>
    <correctanscount>1</correctanscount>
    <totalquescount>3</totalquescount>
    <timespent>00:00:40</timespent>
    <lastattemptdate>2024-05-10 09:00:00</lastattemptdate>
  </MCQTrack>
</MCQ>
