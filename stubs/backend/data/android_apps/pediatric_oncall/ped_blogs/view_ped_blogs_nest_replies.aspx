<?xml version="1.0" encoding="utf-8"?>
<NestReplies>
  <ViewBlogNestReplies>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </ViewBlogNestReplies>
</NestReplies>
