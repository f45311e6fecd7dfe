<?xml version="1.0" encoding="utf-8"?>
<RemoveBlogReplyLike>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveBlogReplyLike>
