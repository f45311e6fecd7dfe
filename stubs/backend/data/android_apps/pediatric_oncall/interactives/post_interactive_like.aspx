<?xml version="1.0" encoding="utf-8"?>
<PostInteractiveLike>
  <Sucess>True</Sucess>
  <Error></Error>
  <LikeDetails>
    <likeid>9001</likeid>
    <replyid>301</replyid>
    <interactive_section>TF</interactive_section>
    <like_by>user@example.com</like_by>
    <like_on>2024-05-14 10:30:00</like_on>
  </LikeDetails>
</PostInteractiveLike>
