<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Journal report</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Journal report</h2>
<p>Summary of the article for sharing.</p>
</body>
</html>
