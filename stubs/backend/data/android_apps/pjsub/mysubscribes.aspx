<?xml version="1.0" encoding="utf-8"?>
<MySubscribes>
  <NewSubscribe>
    <StartFromIssue>1</StartFromIssue>
    <StartFromYear>2027</StartFromYear>
  </NewSubscribe>
  <JournalSubscribe>
    <sub_till></sub_till>
  </JournalSubscribe>
</MySubscribes>
