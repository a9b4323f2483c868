"""Rewrites the AAR res that Debian's aapt (1) can't read: <id> and <macro> tags, format on android:
attrs and duplicate attrs in a styleable, forward @id references in layouts, fraction dimens,
android:lStar, and the res dirs for API 30 and up."""
import os
import re
import shutil
import sys

root = sys.argv[1]
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')


def patch_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub('', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr (format="[^"]*" )?name="android:lStar"( format="[^"]*")?\s*/>',
                  '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(2).split('\n'):
            a = re.search(r'<attr[^>]*name="([^"]+)"', line)
            if a and line.strip().endswith('/>'):
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return m.group(1) + '\n'.join(out) + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    return text


for aar in sorted(os.listdir(root)):
    res = os.path.join(root, aar, 'res')
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = []
    for dirpath, _, names in os.walk(res):
        for n in names:
            if n.endswith('.xml'):
                p = os.path.join(dirpath, n)
                files.append(p)
                with open(p, encoding='utf-8') as f:
                    for macro in MACRO.finditer(f.read()):
                        macros[macro.group(1)] = macro.group(2).strip()
    for p in files:
        with open(p, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            new = patch_values(text, macros)
        else:
            for name, value in macros.items():
                new = new.replace('@macro/' + name, value)
            if os.path.basename(os.path.dirname(p)).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(p, 'w', encoding='utf-8') as f:
                f.write(new)
