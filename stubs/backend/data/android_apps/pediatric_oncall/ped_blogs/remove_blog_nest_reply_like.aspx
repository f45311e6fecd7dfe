<?xml version="1.0" encoding="utf-8"?>
<RemoveBlogNestReplyLike>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveBlogNestReplyLike>
