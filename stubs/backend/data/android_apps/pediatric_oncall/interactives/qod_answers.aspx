<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <QODAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>1</TotalCount>
  </QODAnswerList>
  <QODAnswer>
    <q_id>401</q_id>
    <drname>Dr. P. Iyer</drname>
    <email>reader@example.com</email>
    <userid>reader@example.com</userid>
    <answer>Hepatitis B vaccine.</answer>
    <quesid>61</quesid>
    <submitdate>2024-05-13 09:00:00</submitdate>
    <ansshow>1</ansshow>
    <querynumber>61</querynumber>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </QODAnswer>
</Answers>
