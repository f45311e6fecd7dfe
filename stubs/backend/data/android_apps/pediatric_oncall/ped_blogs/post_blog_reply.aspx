<?xml version="1.0" encoding="utf-8"?>
<PostBlogReply>
  <Sucess>True</Sucess>
  <reply_status>true</reply_status>
  <blogid>${blogid}</blogid>
  <replyid>603</replyid>
  <reply_text>${reply_text}</reply_text>
  <reply_by>${reply_by}</reply_by>
  <reply_on>${now}</reply_on>
  <new_comment_notify>${new_comment_notify}</new_comment_notify>
  <reply_username>User</reply_username>
  <Error></Error>
</PostBlogReply>
