"""Writes an R class for each AAR's package from its R.txt, with the values of the app's R.txt
(what the Android Gradle plugin does); a symbol missing from the linked table gets 0."""
import os
import re
import sys

aars, app_rtxt, out = sys.argv[1:4]


def read(path):
    table = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


app = read(app_rtxt)
done = set()
for aar in sorted(os.listdir(aars)):
    manifest = os.path.join(aars, aar, 'AndroidManifest.xml')
    rtxt = os.path.join(aars, aar, 'R.txt')
    if not (os.path.isfile(manifest) and os.path.isfile(rtxt)):
        continue
    with open(manifest, encoding='utf-8') as f:
        pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
    if pkg in done or pkg == 'kr.co.jallavo':
        continue
    done.add(pkg)
    lib = read(rtxt)
    if not lib:
        continue
    types = {}
    for (typ, name), (kind, _) in lib.items():
        if (typ, name) in app:
            kind, value = app[(typ, name)]
        else:
            value = '{ }' if kind == 'int[]' else '0'
            if kind == 'int[]':
                print('warning: %s: styleable %s not linked' % (pkg, name), file=sys.stderr)
        types.setdefault(typ, []).append('    public static %s %s = %s;' % (kind, name, value))
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        lines.append('  public static final class %s {' % typ)
        lines.extend(sorted(types[typ]))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
