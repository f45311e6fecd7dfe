<?xml version="1.0" encoding="utf-8"?>
<MySubscribes>
  <NewSubscribe>
    <StartFromIssue>July-September</StartFromIssue>
    <StartFromYear>2024</StartFromYear>
  </NewSubscribe>
  <JournalSubscribe>
    <sub_till></sub_till>
  </JournalSubscribe>
</MySubscribes>
