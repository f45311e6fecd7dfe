<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Article not found</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Article not found</h2>
<p>No equipment article has this number.</p>
</body>
</html>
