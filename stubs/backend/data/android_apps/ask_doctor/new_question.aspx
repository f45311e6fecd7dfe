<?xml version="1.0" encoding="utf-8"?>
<AskDoctor>
  <Sucess>True</Sucess>
  <QuestionFile>q_3051.jpg</QuestionFile>
  <VideoFile>q_3051.mp4</VideoFile>
  <Reason></Reason>
</AskDoctor>
