<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Article not found</title></head>
<body style="font-family:sans-serif;padding:12px">
<p>No article is published under this topic.</p>
</body>
</html>
