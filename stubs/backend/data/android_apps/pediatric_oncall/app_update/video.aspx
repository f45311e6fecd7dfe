<?xml version="1.0" encoding="utf-8"?>
<Videos>
  <Video>
    <Vid>31</Vid>
    <CatName>Neonatology</CatName>
    <Catid>2</Catid>
    <VideoDate>2024-04-20</VideoDate>
    <Title>Neonatal resuscitation in five steps</Title>
    <VideoDesc>A short walk-through of the first minute after birth.</VideoDesc>
    <Videoimage>video31.png</Videoimage>
    <Author>Dr. Asha Rao</Author>
    <InsDate>2024-04-20</InsDate>
    <Onlinefile>dQw4w9WgXcQ</Onlinefile>
    <PageID>31</PageID>
    <othercat></othercat>
    <Status>1</Status>
  </Video>
</Videos>
