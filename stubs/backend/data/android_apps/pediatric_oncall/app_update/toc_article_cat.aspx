<?xml version="1.0" encoding="utf-8"?>
<TOC>
  <ArticleCategory>
    <Catid>1</Catid>
    <Catname>Original Articles</Catname>
    <Sequence>1</Sequence>
    <TableAction>insert</TableAction>
  </ArticleCategory>
  <ArticleCategory>
    <Catid>2</Catid>
    <Catname>Case Reports</Catname>
    <Sequence>2</Sequence>
    <TableAction>insert</TableAction>
  </ArticleCategory>
</TOC>
