<?xml version="1.0" encoding="utf-8"?>
<Comments>
  <PollCommentList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>1</TotalCount>
  </PollCommentList>
  <PollComment>
    <remarks_id>501</remarks_id>
    <remarks>We advise starting at 6 months with continued breastfeeding.</remarks>
    <remarks_date>2024-05-13 09:00:00</remarks_date>
    <remarks_by>reader@example.com</remarks_by>
    <remarks_byname>Dr. P. Iyer</remarks_byname>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </PollComment>
</Comments>
