<?xml version="1.0" encoding="utf-8"?>
<ArticleHeadNode>
  <ArtDetail>
    <MainCatID>1</MainCatID>
    <BucketID>11</BucketID>
    <MainCatName>Infectious Diseases</MainCatName>
    <BucketName>Dengue</BucketName>
    <main_cat_url>infectious-diseases</main_cat_url>
    <sub_cat_url>dengue</sub_cat_url>
  </ArtDetail>
  <LeftHead>
    <LeftHeadText>Dengue Fever</LeftHeadText>
    <LeftHeadLink>dengue-fever</LeftHeadLink>
    <LeftHeadArtID>901</LeftHeadArtID>
    <LeftHeadURL>dengue-fever</LeftHeadURL>
    <SubHead>
      <SubHeadText>Warning signs</SubHeadText>
      <SubHeadLink>warning-signs</SubHeadLink>
      <SubHeadURL>dengue-fever#warning-signs</SubHeadURL>
    </SubHead>
  </LeftHead>
  <TabDetail>
    <artid>901</artid>
    <url_name>dengue-fever</url_name>
  </TabDetail>
</ArticleHeadNode>
