<?xml version="1.0" encoding="utf-8"?>
<PostBlogReply>
  <Sucess>True</Sucess>
  <reply_status>true</reply_status>
  <blogid>401</blogid>
  <replyid>603</replyid>
  <reply_text>Thank you for the reply.</reply_text>
  <reply_by>user@example.com</reply_by>
  <reply_on>2024-05-14 10:30:00</reply_on>
  <new_comment_notify>n</new_comment_notify>
  <reply_username>User</reply_username>
  <Error></Error>
</PostBlogReply>
