<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Frequently asked questions</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Frequently asked questions</h2>
<p>No questions are listed under this category.</p>
</body>
</html>
