<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>News not found</title></head>
<body style="font-family:sans-serif;padding:12px">
<p>This news item is not available.</p>
</body>
</html>
